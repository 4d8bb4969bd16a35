/*
 * Boots the Spring application, passing command-line arguments through so they can override
 * configuration properties.
 */
package com.et.clouddrive

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication

@SpringBootApplication
open class CloudDriveApplication

fun main(args: Array<String>) {
    runApplication<CloudDriveApplication>(*args)
}
