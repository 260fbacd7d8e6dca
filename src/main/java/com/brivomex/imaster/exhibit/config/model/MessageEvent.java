package com.brivomex.imaster.exhibit.config.model;

/**
 * EventBus event between screens. {@code from} names what happened (1 exhibit list loaded,
 * 2 exhibitor/meeting list loaded, 3 visitor list loaded, 4 push notice with a NoticeData extra,
 * 5 role switched, 6 notice for the current user, 7 close the notice dialog, 8 virtual phone
 * unbound, 9 close the registration result, 14 "want live", 16 meeting changed, 17 meeting
 * created, 18 pending list changed); {@code to} refines it (notice: 1 exhibition, 2 role, 3 both).
 */
public class MessageEvent {

    private final int mFrom;
    private final int mTo;
    private final Object mExtra;

    public MessageEvent(int from) {
        this(from, 0, null);
    }

    public MessageEvent(int from, int to, Object extra) {
        this.mFrom = from;
        this.mTo = to;
        this.mExtra = extra;
    }

    public int getmFrom() {
        return mFrom;
    }

    public int getmTo() {
        return mTo;
    }

    public Object getmExtra() {
        return mExtra;
    }

    @Override
    public String toString() {
        return "MessageEvent{from=" + mFrom + ", to=" + mTo + ", extra=" + mExtra + '}';
    }
}
