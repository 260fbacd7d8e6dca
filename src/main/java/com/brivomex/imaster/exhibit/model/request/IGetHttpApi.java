package com.brivomex.imaster.exhibit.model.request;

import java.util.Map;

/**
 * A request that also supplies query parameters. BaseNewRequest.get adds them to the URL when the
 * map is not null.
 */
public interface IGetHttpApi extends IHttpApi {

    Map<String, String> getParams();
}
