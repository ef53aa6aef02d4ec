/*
 * Relative GET paths: URL_MY_PLATFORM is used by the worktop presenter and URL_DOCUMENT_LIST by
 * the document-list presenter.
 */
package com.priraro.app.worktop.api;

public class ApiInfo {

	public static final String URL_MY_PLATFORM = "/api/platform/getMyplatform";
	public static final String URL_DOCUMENT_LIST = "/api/platform/getDocumentList";
}
