/*
 * Plain holder exposing a HeartsViewModel as a public JVM field.
 */
package app.hearts

class ViewModelHolder(@JvmField val owner: HeartsViewModel)
