// Stand-in for the SDK downloader's HTTP header entry (the SDK can't be had); only held in a list.
package com.ss.android.socialbase.downloader.model;

public class HttpHeader {
}
