/*
 * Supplier chosen by which. A value of 0 returns programList.requireActivity(), 1 fetches a
 * PlayerSwitcher, and any other value an AlarmScheduler, both from the Koin scope
 * TvComposables.getKoinScope gives for programList.
 */
package app.programs

import app.time.AlarmScheduler
import app.tv.ui.TvComposables
import no.midedex.app.channel.ProgramList
import player.PlayerSwitcher

class ProgramListProvider(private val programList: ProgramList, private val which: Int) : () -> Any? {
    override fun invoke(): Any {
        return when (which) {
            0 -> programList.requireActivity()
            1 -> {
                val playerSwitcher = TvComposables.getKoinScope(programList).get<PlayerSwitcher>()
                playerSwitcher
            }
            else -> {
                val alarmScheduler = TvComposables.getKoinScope(programList).get<AlarmScheduler>()
                alarmScheduler
            }
        }
    }

}
