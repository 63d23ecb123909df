/*
 * Parses text made of bracketed tags such as "[name#arg1#arg2]" into Tag objects, and can write
 * them back out. The constructor first collects the contents of each top-level bracket pair, then
 * splits each one on '#' into a name and arguments, except where the '#' is inside "->>" "<<-"
 * anchors. add and remove never change the list in place; each one assigns a new list to tags.
 * toString writes the tags back in the same format and wraps arguments in anchors where they need
 * it.
 */
package ru.dalmenix.search2.data

class TagReader(text: String) {
    data class Tag(val tag: String, val args: List<String>)

    var tags: List<Tag>
        private set

    init {
        var tagsRaw = mutableListOf<String>()
        run {
            val result = StringBuilder()
            var bracketsCount = 0
            for (char in text) {
                // The ']' check runs before the append and the '[' check runs after it, so the
                // outer brackets are left out and nested ones are kept. For example, "x[a[b]]"
                // yields "a[b]". Text outside any bracket is dropped.
                if (char == ']') {
                    bracketsCount--
                    if (bracketsCount == 0) {
                        tagsRaw.add(result.toString())
                        result.setLength(0)
                    }
                }
                if (bracketsCount > 0) result.append(char)

                if (char == '[') bracketsCount++
            }
        }

        tags = tagsRaw.map { tagRaw ->
            var i = 0
            var args = mutableListOf<String>()
            val argBuilder = StringBuilder()
            var inAnchor = 0
            while (i < tagRaw.length) {
                // Only the anchor opener at depth 0 is removed. At depth 0 "->>" is skipped whole.
                // At a deeper level only its '-' is copied here, and the two '>' chars are copied
                // by the general branch below, so nested anchors stay as plain text.
                if (i <= tagRaw.length - "->>".length && tagRaw.substring(i, i + "->>".length) == "->>") {
                    inAnchor += 1
                    if (inAnchor == 1) {
                        i += "->>".length
                        continue
                    } else {
                        argBuilder.append(tagRaw[i])
                        i += 1
                        continue
                    }
                }
                // An anchor closer that brings the depth down to 0 is dropped. A closer that
                // appears outside any anchor is also dropped.
                if (i <= tagRaw.length - "<<-".length && tagRaw.substring(i, i + "<<-".length) == "<<-") {
                    if (inAnchor > 0) {
                        inAnchor -= 1
                    }
                    if (inAnchor == 0) {
                        i += "<<-".length
                        continue
                    } else {
                        argBuilder.append(tagRaw[i])
                        i += 1
                        continue
                    }
                }

                // Two '#' in a row produce an empty-string argument. A '#' inside an anchor stays
                // part of the argument.
                if (inAnchor == 0 && tagRaw[i] == '#') {
                    args.add(argBuilder.toString())
                    argBuilder.setLength(0)
                } else {
                    argBuilder.append(tagRaw[i])
                }
                i += 1
            }
            // A trailing empty piece is not added, so "name#" parses to name "name" with no args.
            if (argBuilder.isNotEmpty()) {
                args.add(argBuilder.toString())
            }
            // An empty bracket pair "[]" yields a tag with an empty name.
            return@map Tag(
                tag = args.firstOrNull() ?: "", args = args.drop(1)
            )
        }
    }

    @JvmOverloads
    fun add(
        tag: String, args: List<String>, pos: Int? = null
    ) {
        // p must be in 0..tags.size, because the insertion into the copied list is positional.
        pos?.let { p ->
            tags = tags.toMutableList().apply { add(p, Tag(tag, args)) }
        } ?: run {
            tags = tags + Tag(tag, args)
        }
    }

    fun remove(index: Int) {
        // An index outside the list leaves the tags unchanged.
        tags = tags.filterIndexed { i, t -> i != index }
    }

    /**
     * Every tag is written with a '#' after its name, even when it has no args, and the
     * trailing-piece rule in the parser turns "[name#]" back into no args.
     */
    override fun toString(): String {
        // Args containing '[', or a '#' not already inside anchors, are wrapped in anchors, so
        // parsing keeps their brackets and any '#' intact.
        return tags.joinToString("") { tag ->
            "[" + tag.tag + "#" + tag.args.joinToString("#") { arg ->
                if (arg.contains("[") || (arg.contains("#") && !arg.startsWith("->>"))) "->>$arg<<-" else arg
            } + "]"
        }
    }
}
