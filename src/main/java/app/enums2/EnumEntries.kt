package app.enums2

/**
 * A list of all the entries in the enum [E] in order of their definition.
 */

public interface EnumEntries<E : Enum<E>> : List<E>
