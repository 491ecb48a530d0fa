/*
 * Value holder for one cached request. It is built either from its three fields or by parsing the
 * key=value lines written by the request cache, and the cache key is set separately from the file
 * name.
 */
package com.rendadex.goevent.cache;

import java.util.Scanner;

public class RequestCacheData {
    public String cacheKey;
	public String requestUrl;
	public String postData;
	public String version;

    public RequestCacheData(String requestUrl, String postData, String version) {
        this.requestUrl = requestUrl;
        this.postData = postData;
        this.version = version;
    }

	public RequestCacheData(char[] cache){
		Scanner s = new Scanner(new String(cache));
        // Each line is matched by prefix and its remainder is trimmed, so "data= abc " gives
        // postData "abc". Unknown lines are skipped, a repeated key keeps its last value, and a
        // missing key leaves that field null.
        while (s.hasNextLine()){
            String line = s.nextLine();
            if (line.startsWith("url=")){
                requestUrl = line.substring(4).trim();
            } else if (line.startsWith("version=")){
                version = line.substring(8).trim();
            } else if (line.startsWith("data=")){
                postData = line.substring(5).trim();
            }
        }
		s.close();
	}

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String key){
        cacheKey = key;
    }

	public String getPostData() {
		return postData;
	}

    public String getRequestUrl() {
        return requestUrl;
    }

	public String getVersion(){
		return version;
	}

    @Override
    public String toString(){
        return "RequestCacheData{" +
                "cacheKey='" + cacheKey + '\'' +
                ", postData='" + postData + '\'' +
                ", requestURL='" + requestUrl + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
