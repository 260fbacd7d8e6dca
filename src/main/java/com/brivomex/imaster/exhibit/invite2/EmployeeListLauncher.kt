/*
 * Opens the employee list screen for one actor, given either an InviteListData entry or its actor
 * id and optional logo directly; both paths end in the same start call.
 */
package com.brivomex.imaster.exhibit.invite2

import android.content.Context

import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity
import com.brivomex.imaster.exhibit.model.response.InviteListData

class EmployeeListLauncher {
    companion object {
        fun launch(context: Context, data: InviteListData) {
            launch(context, data.getActorId(), data.getLogo())
        }

        fun launch(context: Context, actorId: String, logo: String?) {
            // The fourth argument is always passed as an empty string from this launcher.
            EmployeeListActivity.start(context, actorId, logo,"")
        }
    }
}
