package com.brivomex.imaster.exhibit.home.meeting.listener;

import android.view.View;

/**
 * Clicks in the meeting section of the home page. groupPosition is the MeetingItem, dayPosition
 * the day inside it, position the adapter position of the clicked row.
 */
public interface MeetingClickListener {

    void onMeetingChildClick(int position, int groupPosition, View v);

    void onMeetingDayClick(int position, int groupPosition, int dayPosition, View v);
}
