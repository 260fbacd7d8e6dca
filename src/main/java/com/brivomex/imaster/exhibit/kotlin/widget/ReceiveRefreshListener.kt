/*
 * Callback receiving the conversation id whenever a session changes.
 */
package com.brivomex.imaster.exhibit.kotlin.widget

interface ReceiveRefreshListener {
    fun onSessionChanged(conversationId: String)
}
