package com.calrito.others

/**
 * Keys shared between screens for intent extras and fragment arguments.
 */
object Cons {
    /** The phase name handed from the progress screens to the phase detail screens. */
    const val PHASE_NAME = "phase_name"
}
