package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Logs in to the exhibition set in exhibitionId; the token comes back in the Authorization header.
 */
public class ExhibitionLoginRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.EXHIBITION_LOGIN;
    }
}
