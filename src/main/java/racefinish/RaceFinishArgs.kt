package racefinish

import navargs.RaceFinishDialogArgs

/**
 * The race finish dialog's arguments as the merged click listener reads them: [id] is the
 * participant id of [RaceFinishDialogArgs].
 */
class RaceFinishArgs(@JvmField val id: Long) {
    constructor(args: RaceFinishDialogArgs) : this(args.participantId)
}
