package threading

import com.evdedex.infra.utils.c_2

/** The messaging database's thread: the tasks given to it run there one after another, in order. */
object DatabaseExecutor {
    private val executor = c_2("DatabaseExecutor")

    @JvmStatic
    fun execute(task: Runnable) = executor.c(task)
}
