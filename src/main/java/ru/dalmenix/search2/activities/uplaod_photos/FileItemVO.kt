/*
 * Pairs a UFile with a mutable number; both count toward equality.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import org.quanotro.u_file_system.UFile

data class FileItemVO( val uFile : UFile,var number : Int=0)
