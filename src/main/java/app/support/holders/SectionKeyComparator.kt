/*
 * Sorts map entries by ascending integer key, the same ordering EntryKeyComparator gives; null
 * entries come first.
 */
package app.support.holders

import app.models.PhotoData2

class SectionKeyComparator : Comparator<Map.Entry<Int, List<PhotoData2>>>
{
    override fun compare(o1: Map.Entry<Int, List<PhotoData2>>?, o2: Map.Entry<Int, List<PhotoData2>>?) = compareValues(o1?.key, o2?.key)
}
