/*
 * Abstract BaseFragment subtype that adds no members of its own.
 */
package app.base;

public abstract class ContentFragment extends BaseFragment {
}
