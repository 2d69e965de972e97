/*
 * Error type for ad requests whose domain is "GMA". Its two factories each build an error from an
 * AdRequestInfo: one for an ad shown before loading and one for missing query-info metadata. Both
 * pass placementId, queryId and the formatted message as the error arguments.
 */
package com.unity3d.scar.adapter.common;

import scar.AdRequestInfo;

public final class a_2 extends i_2 {

    public a_2(Enum errorCode, String errorString, Object[] errorArgs) {
        super(errorCode, errorString, errorArgs);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    public static a_2 a(AdRequestInfo requestInfo) {
        // For example, placementId "p1" produces "Cannot show ad that is not loaded for placement
        // p1".
        String loadErrorMessage =
                String.format("Cannot show ad that is not loaded for placement %s", requestInfo.placementId);
        return new a_2(
                b_2.AD_NOT_LOADED_ERROR,
                loadErrorMessage,
                new Object[] {requestInfo.placementId, requestInfo.queryId, loadErrorMessage});
    }

    public static a_2 b(AdRequestInfo requestInfo) {
        String loadErrorMessage =
                String.format("Missing queryInfoMetadata for ad %s", requestInfo.placementId);
        return new a_2(
                b_2.QUERY_NOT_FOUND_ERROR,
                loadErrorMessage,
                new Object[] {requestInfo.placementId, requestInfo.queryId, loadErrorMessage});
    }
}
