/*
 * Declares a_2, which extends m_2 and implements six interfaces while adding no members of its
 * own.
 */
package s0

import h3.b0_2
import h3.h_2
import h3.l1_2
import h3.m_2
import h3.p2_2
import h3.r_2

import androidx.compose.runtime.w_2

class a_2 : m_2(), b0_2, r_2, p2_2, h_2, l1_2, w_2
