package org.quanotro.link_router;

/**
 * What a route of LinkRouter does when a link matches it; the arguments hold the values of the
 * route's {name} placeholders.
 */
public interface LinkAction {
    void execute(LinkArgumentList arguments);
}
