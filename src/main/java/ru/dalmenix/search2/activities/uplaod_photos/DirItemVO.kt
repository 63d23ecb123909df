/*
 * Wraps a UDirectory so items compare equal by that directory.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import org.quanotro.u_file_system.UDirectory

data class DirItemVO (val uDir: UDirectory)
