package ru.dalmenix.search2.activities.pagerfragmentlist

import ru.dalmenix.search2.activities.application.ApplicationFragment

/**
 * A page of a [PagerFragmentList]. The list tells the page when it becomes the page on screen
 * ([onPageCome]) and when it stops being it ([onPageLeave]): on page changes and when the list
 * resumes or pauses. Both do nothing here, so pages override only the events they need.
 */
abstract class PagerFragment : ApplicationFragment() {

    open fun onPageCome() {}

    open fun onPageLeave() {}
}
