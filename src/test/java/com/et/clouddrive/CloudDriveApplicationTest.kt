/*
 * Starts a Python stub on port 8099, launches the app with aliyun.host pointing there, and queries
 * its endpoints on port 8080.
 */
package com.et.clouddrive

import java.io.File
import java.net.URL
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CloudDriveApplicationTest {

    private fun get(path: String) = URL("http://127.0.0.1:8080$path").readText()

    @Test
    fun refreshesAndLists() {
        val drive = ProcessBuilder("python3", "aliyun_drive.py", "8099", "YOUR_REFRESH_TOKEN").directory(File("stubs")).start()
        try {
            main(arrayOf("--aliyun.host=http://127.0.0.1:8099"))
            // Two concurrent /token calls must return different bodies.
            assertEquals(2L, listOf("/token", "/token").parallelStream().map(::get).distinct().count())
            assertEquals("{\"items\":[{\"name\":\"aliyun_drive.py\"}]}", get("/files"))
        } finally {
            // Kills the stub even when an assertion fails.
            drive.destroy()
        }
    }
}
