package com.dalvenia.mobilebanking.digital

import org.junit.AfterClass
import org.junit.BeforeClass
import server.StandInServer

/**
 * A test class against a stand-in server of its own: started before the app (MainApplication from the manifest)
 * is created, as the app reads the bank.server setting when it is built, and stopped after the class.
 */
abstract class StandInServerSupport {
    companion object {
        lateinit var server: StandInServer

        /** Posts [json] to the stand-in server's [path] (its /standin/... settings). */
        fun standIn(path: String, json: String) = LoginTestSupport.post(server.url().trimEnd('/') + path, json)

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LoginTestSupport.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("bank.server")
        }
    }
}
