package threading

import com.evdedex.infra.utils.DispatchQueue

/** The messaging database's thread: the tasks given to it run there one after another, in order. */
object DatabaseExecutor {
    private val executor = DispatchQueue("DatabaseExecutor")

    @JvmStatic
    fun execute(task: Runnable) = executor.post(task)
}
