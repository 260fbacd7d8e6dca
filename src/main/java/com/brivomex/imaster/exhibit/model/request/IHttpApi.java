package com.brivomex.imaster.exhibit.model.request;

/**
 * A request that BaseNewRequest can send: it names the full URL of its endpoint.
 */
public interface IHttpApi {

    /**
     * The full URL of the endpoint, one of the API constants.
     */
    String getCmd();
}
