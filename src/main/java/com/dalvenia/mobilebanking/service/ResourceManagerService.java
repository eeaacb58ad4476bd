/*
 * Runs as a background intent service that keeps the app's local content current while a partial
 * wake lock holds the CPU awake. On the first run it copies the bundled assets into the files
 * directory and seeds shared preferences with each bundled resource's version from updates.json.
 * It then fetches a fresh updates.json from the CMS, saves it, checks the disabled flag and the
 * version lists, and reports the outcome to the caller's ResultReceiver with result codes 10 to
 * 13. Finally it downloads each resource whose advertised version differs from the stored one. The
 * static updateInProgress flag lets other code poll whether a run is under way.
 */
package com.dalvenia.mobilebanking.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;

import com.dalvenia.mobilebanking.Environment;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.manager.LocationsManager;
import com.dalvenia.mobilebanking.network.communicator.CMSCommunicator;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.task.AsyncTask;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceManagerService extends IntentService {
	
	/**
	 * Intent extra key for the ResultReceiver; every result code this service produces is sent to
	 * that receiver.
	 */
	public static final String RESULT_RECIEVER = "ResourceManagerService.RESULT_RECIEVER";
	
	/**
	 * Set only after the first-run copy and version seeding finish; while it is false, each start
	 * copies the bundled assets again.
	 */
	public static final String INITIALIZED_KEY = "INITIALIZED_KEY";
	
	/**
	 * Means startup may proceed. It is also sent when fetching or parsing updates.json fails, so
	 * the caller gets an answer on those paths too.
	 */
	public static final int CRITICAL_RESOURCES_COMPLETE = 13;
	
	/**
	 * Keys read from updates.json; UPDATE_URL is also the bundle key under which the store link is
	 * passed to the receiver.
	 */
	public static final String CURRENT_VERSIONS = "currentApplicationVersionsAndroid";
	public static final String UPDATE_URL = "currentApplicationURLAndroid";
	public static final String SUPPORTED_VERSIONS = "supportedApplicationVersionsAndroid";
	/**
	 * Sent when the installed version is missing from the current list and that list differs from
	 * the one last prompted about.
	 */
	public static final int PROMPT_APPLICATION_UPDATE = 10; 
	public static final int PROMPT_APPLICATION_NOT_SUPPORTED = 11;
	
	/**
	 * applicationDisabled must be present in updates.json, because getBoolean throws when the key
	 * is absent.
	 */
	public static final String APPLICATION_DISABLED = "applicationDisabled";
	public static final String APPLICATION_DISABLED_MESSAGE = "applicationDisabledMessage";
	public static final int PROMPT_APPLICATION_DISABLED = 12;
	
	/**
	 * Preference key for the comma-joined current-version list the user was last prompted about,
	 * and the bundle key for that string; this service only reads the preference.
	 */
	public static final String PROMPTED_VERSION = "com.csg.DalveniaMobileBanking:PROMPTED_VERSION";
	
	/**
	 * The prefix plus a resource path gives the key that stores that resource's version, e.g. the
	 * prefix followed by json/news.json.
	 */
	private static final String RESOURCE_VERSION_PREFIX = "com.csg.DalveniaMobileBanking:RESOURCE_VERSION:";

	/**
	 * Static, so it is shared by all instances in the process; true only while onHandleIntent
	 * runs, and reset in its finally block.
	 */
	private static boolean updateInProgress = false;

	
	public ResourceManagerService(String name) {
		super(name);
	}
    /**
     * IntentService needs a no-argument constructor so the system can instantiate the service.
     */
    public ResourceManagerService() {
        super("ResourceManagerService");
    }

    @SuppressLint("Wakelock")
	@Override
    protected void onHandleIntent(Intent intent) {
  	
    	ResultReceiver resultReceiver = (ResultReceiver) intent.getParcelableExtra(RESULT_RECIEVER);
    	WakeLock wakeLock = null;
    	// Set to true once the version checks have reported, so the outer catch does not send
    	// CRITICAL_RESOURCES_COMPLETE a second time.
    	boolean resultSent = false;
    	
    	try {
    		PowerManager pm = (PowerManager) this.getApplicationContext().getSystemService(Context.POWER_SERVICE);  
            // A partial wake lock keeps the CPU running through the copies and downloads; the
            // finally block releases it on every path.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());           
            wakeLock.acquire(); 
            updateInProgress = true;    
    		
    		//**************************** Copy initial resource files ************************************************
    		
    		SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
			Editor ePrefs = prefs.edit();
			boolean initialized = prefs.getBoolean(INITIALIZED_KEY, false);

			// A failed copy leaves the versions unseeded and the flag unset, so the next start copies
			// again, and the update check and downloads below still run.
			copy: if (!initialized) {
				AssetManager assetManager = this.getApplicationContext().getAssets();
				JSONObject updatesJSON;
				
				try {
					// Copies the asset tree under bundle into the files directory recursively, so
					// later reads and downloads work on writable copies.
					this.copyAssetsForName(assetManager, assetManager.list("bundle"), "bundle");
				} catch (final Exception ex) {
					final NetworkCommunicatorException ncex = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
					ncex.setOriginalException(ex);
					ErrorUtil.handleException(ncex);
					break copy;
				}
				
				// The file was just copied, so getFileContents reads it from the files directory;
				// if it is missing, the bundled asset is read instead.
				String updateFileContent = this.getFileContents("json/updates.json");
				//record the version of each bundled resource
				updatesJSON = new JSONObject(updateFileContent);
				JSONArray resources = updatesJSON.getJSONArray("resources");
				// Seeding the bundled versions means updateResourcesInArray later downloads only
				// the resources whose server version differs from what shipped in the app.
				for (int i = 0; i < resources.length(); i++) {
					JSONObject item = resources.getJSONObject(i);
					String resource = item.getString("resource");
					String itemVersion = item.getString("version");
					
					final String SHARED_PREFERENCE_RESOURCE_VERSION = RESOURCE_VERSION_PREFIX + resource;
					ePrefs.putString(SHARED_PREFERENCE_RESOURCE_VERSION, itemVersion);
					ePrefs.commit();					
				}
				
				// EXPLORE_VERSION selects which informational-content entry applies to this build.
				JSONObject informationalContentObject = updatesJSON.getJSONObject("informationalContentAndroid").getJSONObject(Environment.getInstance().EXPLORE_VERSION);
				
				if (informationalContentObject == null) {
					Exception exception = new Exception("There was no \"informationalContentAndroid\" variable defined in the updates.json file.");
					ErrorUtil.showMessageForError(exception);
				}
				else {
					String resource = informationalContentObject.getString("resource");
					String itemVersion = informationalContentObject.getString("version");
					
					final String SHARED_PREFERENCE_RESOURCE_VERSION = RESOURCE_VERSION_PREFIX + resource;
					ePrefs.putString(SHARED_PREFERENCE_RESOURCE_VERSION, itemVersion);
					ePrefs.commit();
					
					String explorerContentFileContents = getFileContents(resource);
					JSONObject explorerContentFileContentsJSON = new JSONObject(explorerContentFileContents);
					
					
					//NOTE: "resourcesmdpi" is the default set; pick the set of images
					//that matches the screen density. The dpi levels are:
					//mdpi: 160 dpi, 1x
					//hdpi: 240 dpi, 1.5x
					//xhdpi: 320 dpi, 2x
					//xxhdpi: 480 dpi, 3x
					//NOTE: If we want to support XXXHDPI, we'll need to set
					//density for it!
                    JSONArray resourceArray = explorerContentFileContentsJSON.getJSONArray("resourcesmdpi");
                    // Takes the first density threshold reached, starting from the highest: 480 or
                    // more picks xxhdpi, 320 or more xhdpi, and 240 or more hdpi. For example, 400
                    // dpi gets the xhdpi set, and 213 dpi keeps the mdpi default.
                    DisplayMetrics metrics = DalveNiaApplication.getContext().getResources().getDisplayMetrics();
                    if (metrics.densityDpi >= DisplayMetrics.DENSITY_XXHIGH) {
                        //xxhdpi
                        resourceArray = explorerContentFileContentsJSON.getJSONArray("resourcesxxhdpi");
                    } else if (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
                        //xhdpi
                        resourceArray = explorerContentFileContentsJSON.getJSONArray("resourcesxhdpi");
                    }
					else if (metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
						//hdpi
						resourceArray = explorerContentFileContentsJSON.getJSONArray("resourceshdpi");
					}
					for (int i = 0; i < resourceArray.length(); i++) {
						JSONObject item = resourceArray.getJSONObject(i);
						String yesterdayeditem = item.getString("resource");
						String itemVersionn = item.getString("version");
						
						final String SHARED_PREFERENCE_RESOURCE_VERSION1 = RESOURCE_VERSION_PREFIX + yesterdayeditem;
						ePrefs.putString(SHARED_PREFERENCE_RESOURCE_VERSION1, itemVersionn);
						ePrefs.commit();					
					}
				}
				// Reached only if nothing above threw. A JSON error in this block goes to the
				// outer catch, which leaves the flag false and skips the rest of the run.
				ePrefs.putBoolean(INITIALIZED_KEY, true);
				ePrefs.commit();
			}
			
			//look up a location in the background
			AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					LocationsManager.getOneLocation(ResourceManagerService.this.getApplicationContext());
					return null;
				}
			};
			task.execute();
	    	//**************************** /Copy initial resource files ***********************************************
			
			//---------------------------------- MAKE THE CMS COMMUNICATOR ----------------------------------------------
			CMSCommunicator communicator = new CMSCommunicator();
			//---------------------------------- /MAKE THE CMS COMMUNICATOR ---------------------------------------------
			
			//********************************* Updating updates.json file **************************************
			String updates;
			JSONObject updatesJSON = null;
			
			try {
				// Any failure here, whether network, write or parse, is caught below: the caller
				// gets CRITICAL_RESOURCES_COMPLETE and the run ends without downloading anything.
				InputStream updatesStream = communicator.executeHttpGet("json/updates.json",null);
				updates = new String(IOUtils.readBytes(updatesStream));
				FileOutputStream updatesFile = null;
				try{
					// Overwrites the local updates.json so later getFileContents calls see the
					// server copy rather than the bundled one.
					String filePath = this.getApplicationContext().getFilesDir()+"/json/updates.json";
					updatesFile = new FileOutputStream(filePath, false);
					byte[] contentData = updates.getBytes();
					updatesFile.write(contentData, 0, contentData.length);
				}
				finally{
					if(updatesFile != null){
						updatesFile.close();
					} 
				}
				// Parsed only after the file is saved, so a body that is not valid JSON is still
				// written to disk before the failure is caught.
				updatesJSON = new JSONObject(updates);
			} catch (Exception ex) {
				NetworkCommunicatorException ncex = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
				ncex.setOriginalException(ex);
				ErrorUtil.handleException(ncex);
				resultReceiver.send(CRITICAL_RESOURCES_COMPLETE, null);
				return;
			}
			
			// Becomes false when the app is disabled or the installed version is unsupported. In
			// those cases CRITICAL_RESOURCES_COMPLETE is withheld from this block, and the prompt
			// code is the caller's only answer.
			boolean canLogIn = true;
			
			try{
				
				String message = null;
                // A disabled app still goes on to the version checks, so the receiver may get both
                // PROMPT_APPLICATION_DISABLED and PROMPT_APPLICATION_NOT_SUPPORTED.
                if (updatesJSON.getBoolean(APPLICATION_DISABLED)) {
                    canLogIn = false;
                    message = updatesJSON.getString(APPLICATION_DISABLED_MESSAGE);
                    Bundle bundle = new Bundle();
                    bundle.putString(APPLICATION_DISABLED_MESSAGE, message);
                    resultReceiver.send(PROMPT_APPLICATION_DISABLED, bundle);
                }
				
				String applicationVersion = null;
				PackageInfo pinfo = DalveNiaApplication.getContext().getPackageManager().getPackageInfo(DalveNiaApplication.getContext().getPackageName(), 0);
				applicationVersion = pinfo.versionName;
				String currentApplicationVersionsValueString = "";
				
				JSONArray currentApplicationVersions = null;
				// A missing or non-array key leaves the list null, which leads to the message
				// below instead of an exception.
				try {
					currentApplicationVersions = updatesJSON.getJSONArray(CURRENT_VERSIONS);
				} catch (JSONException e) {
				}
				if (currentApplicationVersions != null) {
					boolean isCurrent = false;
					String version = null;
					// Builds a comma-joined list while searching. For example, ["2.1","2.2"] with
					// app version 2.0 gives "2.1,2.2,". On a match the loop stops early, and the
					// partial string is never used.
					for (int i = 0; i < currentApplicationVersions.length(); i++) {
						version = currentApplicationVersions.getString(i);
						currentApplicationVersionsValueString += version + ",";
						if (version.equals(applicationVersion)) {
							isCurrent = true;
							break;
						}
					}
					if (!isCurrent) {
						String previouslyPromptedVersions = prefs.getString(PROMPTED_VERSION, null);
						//only prompt if the user wasn't already prompted about these versions
						if(previouslyPromptedVersions == null || !currentApplicationVersionsValueString.equals(previouslyPromptedVersions)){
							Bundle bundle = new Bundle();
							bundle.putString(UPDATE_URL,updatesJSON.getString(UPDATE_URL));
							bundle.putSerializable(PROMPTED_VERSION, currentApplicationVersionsValueString);
							resultReceiver.send(PROMPT_APPLICATION_UPDATE, bundle);
						}
						// The supported list is consulted only when the installed version is not
						// current.
						JSONArray supportedApplicationVersions = null;
						try {
							supportedApplicationVersions = updatesJSON.getJSONArray(SUPPORTED_VERSIONS);
						} catch (JSONException e) {}
						if (supportedApplicationVersions == null) {
							ErrorUtil.showMessageForEncodedString("There was no \"supportedApplicationVersionsAndroid\" variable defined in the updates.json file.");
						} else {
							boolean isSupported = false;
							for (int i = 0; i < supportedApplicationVersions.length(); i++) {
								version = supportedApplicationVersions.getString(i);
								if (version.equals(applicationVersion)) {
									isSupported = true;
									break;
								}
							}

							// An unsupported version gets only the not-supported prompt and is
							// blocked from logging in.
							if (!isSupported) {
								Bundle bundle = new Bundle();
								bundle.putString(UPDATE_URL,updatesJSON.getString(UPDATE_URL));
								resultReceiver.send(PROMPT_APPLICATION_NOT_SUPPORTED, bundle);
								canLogIn = false;
							} 
						}
					}
				} else {
					ErrorUtil.showMessageForEncodedString("There was no \"currentApplicationVersionsAndroid\" variable defined in the updates.json file.");
				}
				if(canLogIn){
					resultReceiver.send(CRITICAL_RESOURCES_COMPLETE, null);
				}
			} catch (Exception ex) {
				// Failures in this block, such as a missing key or a failed package lookup,
				// release the caller with CRITICAL_RESOURCES_COMPLETE and skip all downloads.
				NetworkCommunicatorException ncex = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
				ncex.setOriginalException(ex);
				ErrorUtil.handleException(ncex);
				resultReceiver.send(CRITICAL_RESOURCES_COMPLETE, null);
				return;
			}
			resultSent = true;
			//********************************* /Updating updates.json file *************************************
			
			//******************************* Download resources *********************************************
			JSONArray resources;
			// Downloads each top-level resource whose version changed. If one download fails, the
			// outer catch ends the run without sending a second result.
			resources = updatesJSON.getJSONArray("resources");
			this.updateResourcesInArray(resources);
			
			// Wraps the single informational-content entry in an array so the same download
			// routine can handle it.
			JSONArray explorerContentArray = new JSONArray();
			//get the item specified for the specific version and put it into the explorerContentArray to be added
			JSONObject explorerContentAndroid = updatesJSON.getJSONObject("informationalContentAndroid");
			explorerContentAndroid = explorerContentAndroid.getJSONObject(Environment.getInstance().EXPLORE_VERSION);
			explorerContentArray.put(explorerContentAndroid);
			boolean updatedResources = this.updateResourcesInArray(explorerContentArray);
			
			// The image list is re-read on every run, so an image whose download failed earlier is
			// fetched again. Each image is compared by its own version.
			{
				
				// Reads the informational file, which is the new download if its version changed;
				// otherwise the local or bundled copy is read.
				String explorerContentFileContents = getFileContents(explorerContentAndroid.getString("resource"));
				JSONObject explorerContentFileContentsJSON = new JSONObject(explorerContentFileContents);
				
				
				//NOTE: "resourcesmdpi" is the default set; pick the set of images
				//that matches the screen density. The dpi levels are:
				//mdpi: 160 dpi, 1x
				//hdpi: 240 dpi, 1.5x
				//xhdpi: 320 dpi, 2x
				//xxhdpi: 480 dpi, 3x
				//NOTE: If we want to support XXXHDPI, we'll need to set
				//density for it!
                JSONArray resourceArray = explorerContentFileContentsJSON.getJSONArray("resourcesmdpi");
                DisplayMetrics metrics = DalveNiaApplication.getContext().getResources().getDisplayMetrics();
                if (metrics.densityDpi >= DisplayMetrics.DENSITY_XXHIGH) {
                    //xxhdpi
                    resourceArray = explorerContentFileContentsJSON.getJSONArray("resourcesxxhdpi");
                } else if (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
                    //xhdpi
                    resourceArray = explorerContentFileContentsJSON.getJSONArray("resourcesxhdpi");
                }
				else if (metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
					//hdpi
					resourceArray = explorerContentFileContentsJSON.getJSONArray("resourceshdpi");
				}
				// Downloads only the images of the chosen density set whose versions differ from
				// the stored ones.
				this.updateResourcesInArray(resourceArray);
			}
			//******************************* /Download resources ********************************************
			
    	} catch (Exception ex) {
    		// Catches failures after the first-run block, such as asset seeding or downloads; a
    		// result is sent only if none was sent yet.
    		NetworkCommunicatorException ncex = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
    		ncex.setOriginalException(ex);
    		ErrorUtil.handleException(ncex);
    		if (!resultSent) {
    			resultReceiver.send(CRITICAL_RESOURCES_COMPLETE, null);
    		}
    	} finally {
    		if (wakeLock != null) {
    			wakeLock.release();
    		}
    		updateInProgress = false;
    	}
    }

	/**
	 * For each {resource, version} item whose stored version is absent or different, downloads the
	 * resource into the files directory under the same relative path and overwrites any old copy.
	 * Returns true if at least one item was downloaded. An exception stops the loop, but items
	 * finished before it keep their new files and versions.
	 */
	private boolean updateResourcesInArray(JSONArray resources)
			throws JSONException, Exception, IOException, FileNotFoundException {
		boolean returnValue = false;
		for (int i = 0; i < resources.length(); i++) {
			JSONObject item = resources.getJSONObject(i);
			SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
			Editor ePrefs = prefs.edit();
			String resource = item.getString("resource");
			String itemVersion = item.getString("version");
			
			final String SHARED_PREFERENCE_RESOURCE_VERSION = RESOURCE_VERSION_PREFIX + resource;
			String currentContentVersion = prefs.getString(SHARED_PREFERENCE_RESOURCE_VERSION, null);

			if (currentContentVersion == null || !itemVersion.equals(currentContentVersion)) {
				
				//---------------------------------- MAKE THE CMS COMMUNICATOR ----------------------------------------------
				CMSCommunicator communicator = new CMSCommunicator();
				//---------------------------------- /MAKE THE CMS COMMUNICATOR ---------------------------------------------
				
				checkInsideDirectory(this.getApplicationContext().getFilesDir(), resource);
				
				InputStream fileContents = communicator.executeHttpGet(resource,null);
				FileOutputStream contentFile = null;
				InputStream is = fileContents;
				try {
					String filePath = this.getApplicationContext().getFilesDir().toString();
					
					filePath += "/";
					// The resource must contain a slash; without one, lastIndexOf returns -1 and
					// substring(0, -1) throws.
					filePath += resource.substring(0, resource.lastIndexOf("/"));
					
					File directory = new File(filePath);
					directory.mkdirs();
					
					filePath = this.getApplicationContext().getFilesDir().toString() + "/" + resource;

					contentFile = new FileOutputStream(filePath, false);
					is = fileContents;
					int read = 0;
					byte[] bytes = new byte[1024];
					while ((read = is.read(bytes)) != -1) {
						contentFile.write(bytes, 0, read);
					}
					// The version is stored only after the whole stream has been written, so an
					// interrupted download is retried on the next run.
					ePrefs.putString(SHARED_PREFERENCE_RESOURCE_VERSION, itemVersion);
					ePrefs.commit();					
				} finally {
					if (contentFile != null) {
						contentFile.close();
					}
					if (is != null) {
						is.close();
					}
				}
				returnValue = true;
			}
		}
		return returnValue;
	}

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. Appending the
     * separator also rejects the files directory itself and sibling names that merely share its
     * prefix. For example, json/a.json passes, while ../shared_prefs/x.xml throws.
     */
    private static void checkInsideDirectory(File baseDir, String relativePath) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = new File(baseDir, relativePath).getCanonicalPath();
        if (!targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Resource path is outside of the files directory: " + relativePath);
        }
    }

    /**
     * Walks an asset directory. A name that AssetManager.open cannot open is treated as a
     * directory: it is listed and the method recurses with the longer path. Files are written
     * under the files directory with bundle/ removed from the path. For example,
     * bundle/json/updates.json becomes files/json/updates.json. A file directly under bundle keeps
     * that folder name, since bundle has no trailing slash to match.
     */
    private void copyAssetsForName(AssetManager assetManager, String[] assets, String newPath) throws IOException, FileNotFoundException {
        String[] files = assets;
        String path = "";
        
        for(String filename : files) {
        	InputStream in = null;
            OutputStream out = null;
            boolean isDirectory = false;
            
            path = newPath + "/" +filename;
        	
            try{
                in = assetManager.open(path);
            }
            catch (IOException ex){
            	//assets that can't be opened are directories
            	isDirectory = true;
            }
            
            if(isDirectory){
            	// An empty asset directory lists no entries, so no folder is created for it.
            	String[] directory = assetManager.list(path);
            	this.copyAssetsForName(assetManager, directory, path);
            }
            else{
	            try{
		            File file = null;
		            String filePath = this.getApplicationContext().getFilesDir()+"/"+newPath;
	
					filePath = filePath.replace("bundle/", "");;		      
	
					file=new File(filePath);
					// Creates the target folders before the stream is opened; a FileOutputStream
					// fails if its parent directory is missing.
					file.mkdirs();
					
					filePath = filePath+"/"+filename;
					out = new FileOutputStream(filePath, false);
			        
			        byte[] buffer = new byte[1024];
			        int read;
			        while((read = in.read(buffer)) != -1){
			          out.write(buffer, 0, read);
			        }
	            }
	            finally{
	            	if(out != null){ out.close();}
	            	if(in != null){ in.close();}
	            }
            }
        }
    }
    
    /**
     * Reads a text resource by relative path and joins its lines with the line breaks removed. For
     * example, "a\nb" comes back as "ab", which is fine for JSON. Any failure shows an error
     * message and returns null.
     */
    public static String getFileContents(String relativeFilePath){
    	StringBuilder sb = new StringBuilder();
    	FileInputStream fs = null;
    	BufferedReader bi = null;
    	try {
    		String filePath = DalveNiaApplication.getContext().getFilesDir().toString();
			filePath += "/"+relativeFilePath;
			
			File f = new File(filePath);
			InputStreamReader is;
			// A copied or downloaded file takes precedence, and the bundled asset under bundle/ is
			// the fallback.
			if(f.exists() == false){
				AssetManager assetManager = DalveNiaApplication.getContext().getAssets();
				is = new InputStreamReader(assetManager.open("bundle/"+relativeFilePath));
			}
			else{
				fs = new FileInputStream(filePath);
				is = new InputStreamReader (fs);
			}
			bi = new BufferedReader(is);
    	    String line = null;
    	    while((line = bi.readLine()) != null){
    	    	sb.append(line);
    	    }
		} catch (Exception e) {
			ErrorUtil.showMessageForError(e);
			return null;
		}
    	finally{
    		// Closing the buffered reader also closes the asset stream in the fallback case. An
    		// error while closing shows a message and replaces the result with null.
    		try {
    			if(fs != null){
    				fs.close();   
    			}
  			  	if(bi != null){
  			  		bi.close();
  			  	}
			} catch (Exception e) {
				ErrorUtil.showMessageForError(e);
				return null;
			}
    	}
    	return sb.toString();
    }

	/**
	 * Reports whether onHandleIntent is running right now; it is false before the first run starts
	 * and again after each run ends.
	 */
	public static boolean isUpdateInProgress() {
		return updateInProgress;
	}
}
