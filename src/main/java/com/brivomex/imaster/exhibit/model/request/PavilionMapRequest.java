/*
 * Field-free request for the pavilions of the exhibition map, using the version-two endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Pavilions of the exhibition map.
 */
public class PavilionMapRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.PAVILION_MAP_V2;
    }
}
