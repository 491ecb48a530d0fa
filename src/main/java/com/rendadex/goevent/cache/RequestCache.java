/*
 * Stores pending HTTP requests as small text files in a directory under the app's files dir so
 * they can be loaded again later. saveRequest writes one file per request, named by the current
 * time in milliseconds. loadAllRequests parses every file back into RequestCacheData with the file
 * name as cache key, and deleteRequest removes a file by that key. All three reach the directory
 * through getCacheDir, whose static field is filled from the first context passed in. File
 * creation, the full load and deletion each run under the RequestCache class lock.
 */
package com.rendadex.goevent.cache;

import android.content.Context;
import android.util.Log;

import com.rendadex.goevent.AFLogger;
import com.rendadex.goevent.StringFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class RequestCache {
	public volatile static File cacheDir;

    public RequestCache(){
    }

	public static class InstanceHolder{
		public static final RequestCache instance = new RequestCache();
		public static RequestCache getInstance(){
			return instance;
		}
	}

	public static RequestCache getInstance(){
		return InstanceHolder.getInstance();
	}

    public void saveRequest(RequestCacheData data, Context context) {
        OutputStreamWriter writer = null;
        try{
            File cacheDir = getCacheDir(context);
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            } else {
                // Once 999 or more files exist, the request is dropped with a warning instead of
                // being written.
                int currentSize = cacheDir.listFiles().length;
                if (currentSize >= 999){
                    AFLogger.logWarn(StringFormatter.format("Reached cache limit[%d], not caching request", currentSize));
                    return;
                }
            }

            // Counted again here to compute the remaining-slots figure in the success log: with 10
            // files already present it reports 988.
            int currentSize = cacheDir.listFiles().length;
            synchronized (RequestCache.class) {
                AFLogger.logInfo("Caching request...");
                // Two saves in the same millisecond map to the same name, so the second finds the
                // file already there and is skipped.
                File file = new File(getCacheDir(context), Long.toString(System.currentTimeMillis()));
                if (file.exists()) {
                    AFLogger.logWarn("The file " + file + " is exists.");
                    return;
                }
                file.createNewFile();
                // Each field goes on its own line as key=value, the layout that the
                // RequestCacheData char[] constructor parses.
                writer = new OutputStreamWriter(new FileOutputStream(file.getPath(), true));
                writer.write("version=");
                writer.write(data.getVersion());
                writer.write('\n');

                writer.write("url=");
                writer.write(data.getRequestUrl());
                writer.write('\n');

                writer.write("data=");
                writer.write(data.getPostData());
                writer.write('\n');

                AFLogger.logInfo("Success to cache request file: " + file.getName() + ", remaining[" + (998 - currentSize) + "]");
            }

        }catch (Exception e) {
            AFLogger.logError("Failed to cache request", e);
        } finally {
            try {
	            if (writer != null) {
		            writer.flush();
		            writer.close();
	            }
                AFLogger.logDebug("Success to cache request data: " + data);
	        }catch(IOException e){
             }
        }
    }

	public void deleteRequest(String cacheKey, Context context){
		AFLogger.logInfo("Deleting request...");
		File file;
		synchronized (RequestCache.class) {
			file = new File(getCacheDir(context), cacheKey);
			// A key with no matching file does nothing beyond the info log.
			if (file.exists()) {
				try {
					if (file.delete()) {
						AFLogger.logInfo("Success to delete " + cacheKey + " from cache");
					} else {
						AFLogger.logWarn("Failed to delete " + cacheKey + " from cache");
					}
				} catch (Exception e) {
					AFLogger.logError("Could not delete " + cacheKey + " from cache", e);
				}
			}
		}
    }

    public List<RequestCacheData> loadAllRequests(Context context){
        List<RequestCacheData> requests = new ArrayList<RequestCacheData>();
        synchronized (RequestCache.class){
            try{
                File cacheDir = getCacheDir(context);
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                } else{
                    File[] files = cacheDir.listFiles();
                    AFLogger.logInfo(StringFormatter.format("Cached requests %d files", files.length));
                    for (File f: files){
                        Log.v("GoEvent_2.3.7.1", "Found cached request: " + f.getName());
                        // A file that fails to parse still adds an entry: loadRequest returns
                        // null, and that null goes into the list.
                        requests.add(loadRequest(f));
                    }
                }
            }catch (Exception e){
                AFLogger.logError("Could not cache request", e);
            }
            // On an empty or freshly created directory, or on any error, the returned list holds
            // whatever was collected so far, possibly nothing.
            return requests;
        }
    }

    public final synchronized RequestCacheData loadRequest(File file){
        RequestCacheData ret = null;
        Reader reader = null;
        try{

            reader = new FileReader(file);
            char[] chars = new char[(int) file.length()];
            reader.read(chars);
            ret = new RequestCacheData(chars);
            //Set cache key
            ret.setCacheKey(file.getName());
            return ret;
        }catch (Exception e){
            AFLogger.logError("Failed to load request data", e);
        }finally {
	        try{
                if (reader != null) {
                    reader.close();
                }
	        }catch (IOException e){
            }
        }
        return null;
    }

	public final File getCacheDir(Context context){
		// The directory is resolved once from the first context and then shared by all later calls
		// and instances, whatever context they pass.
		if (cacheDir == null) {
			cacheDir = new File(context.getFilesDir(), "FlyRequestCache");
		}
		return cacheDir;
	}

    public void ensureCacheDir(Context context) {
        try {
	        File cacheDir = getCacheDir(context);
	        if (!cacheDir.exists()) {
	            cacheDir.mkdir();
	        }
        } catch (Exception e) {
            AFLogger.logError("Failed to create cache directory", e);
        }
    }
}
