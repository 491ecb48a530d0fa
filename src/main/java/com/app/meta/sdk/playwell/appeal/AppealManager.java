/*
 * Sends appeal and feedback requests to the backend through Retrofit and reports each outcome to
 * an AppealResultCallback. Most public methods build a JSON body that carries the PlayWell user id
 * from PlayWellUserManager. uploadPicture instead builds a multipart file part. Each method then
 * gets its service from ApiServiceRegistry, enqueues the call and maps the reply to onSuccess or
 * onFailed. Failures before sending use the negative ERROR_CODE constants, while failures after
 * sending pass through the server's own code and message or the HTTP status. Every path through a
 * method ends in a single callback invocation, and the class holds no mutable per-request state.
 */
package com.app.meta.sdk.playwell.appeal;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.playwell.webservice.ApiServiceRegistry;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppealManager {

  /**
   * Local codes are negative so they stay apart from server and HTTP codes, which are forwarded
   * unchanged; -1 is used whenever building the JSON body throws.
   */
  public static final int ERROR_CODE_EMPTY_UNKNOWN = -1;
  public static final int ERROR_CODE_SERVICE_IS_NULL = -11;
  public static final int ERROR_CODE_RETROFIT_ERROR = -12;
  public static final int ERROR_CODE_EMPTY_SUBMIT_INFO = -10;
  public static final int ERROR_CODE_UPLOAD_PICTURE_EMPTY_PATH = -13;
  /**
   * Eagerly created shared instance handed out by getInstance; since the only instance field is
   * the constant tag, concurrent requests do not interfere.
   */
  public static AppealManager sInstance = new AppealManager();
  public final String mTag = AppealManager.class.getSimpleName();

  public static AppealManager getInstance() {
    return sInstance;
  }

  public void queryAppealRecords(
      Context context, int offset, AppealResultCallback<AppealRequestResult> callback) {
    // Default page size of 20, so offset 40 sends {"offset":40,"count":20,...}.
    queryAppealRecords(context, offset, 20, callback);
  }

  public void queryAppealRecords(
      Context context, int offset, int count, AppealResultCallback<AppealRequestResult> callback) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("offset", offset);
      jsonObject.put("count", count);
      jsonObject.put("playwell_uid", PlayWellUserManager.getInstance().getPlayWellUId(context));
    } catch (Exception | Error t) {
      t.printStackTrace();
      LogUtil.d(mTag, "Fix json unknown error");
      callback.onFailed(ERROR_CODE_EMPTY_UNKNOWN, "Unknown error");
      return;
    }

    LogUtil.d(mTag, "query appeal records json:  " + jsonObject.toString());

    // JSON_MEDIA_TYPE sets the Content-Type of the body; the JSON string is the whole payload.
    RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
    AppealService appealService = ApiServiceRegistry.INSTANCE.getAppealService();
    // A missing service fails synchronously with -11 before anything is queued, so the callback
    // may run on the caller's thread.
    if (appealService == null) {
      LogUtil.d(mTag, "The Appeal Service is null");
      callback.onFailed(ERROR_CODE_SERVICE_IS_NULL, "The Appeal Service is null");
      return;
    }

    Call<AppealRecordsResponse> call = appealService.queryAppealRecords(requestBody);
    // enqueue is asynchronous: this method returns at once and the callback fires later from
    // Retrofit's callback executor.
    call.enqueue(
        new Callback<AppealRecordsResponse>() {
          @Override
          public void onResponse(
              Call<AppealRecordsResponse> call,
              Response<AppealRecordsResponse> response) {
            AppealRecordsResponse appealRecordsResponse = response.body();

            // Retrofit leaves body() null for non-2xx replies, so this branch reports the HTTP
            // status, e.g. 500 with its reason phrase.
            if (appealRecordsResponse != null) {
              LogUtil.d(mTag, "queryAppealRecords, appealRecordsResponse is: " + appealRecordsResponse);
              // isSuccess is the server's own flag inside a 2xx reply; when it is false, the
              // server's code and message are forwarded.
              if (appealRecordsResponse.isSuccess()) {
                AppealRequestResult result = appealRecordsResponse.getData();
                callback.onSuccess(result);
              } else {
                callback.onFailed(appealRecordsResponse.getCode(), appealRecordsResponse.getMessage());
              }
            } else {
              LogUtil.e(mTag, "queryAppealRecords, noDataResponse is null");
              callback.onFailed(response.code(), response.message());
            }
          }

          @Override
          public void onFailure(Call<AppealRecordsResponse> call, Throwable throwable) {
            // onFailure covers transport problems such as no network, timeouts or an unparsable
            // body; getMessage() may be null.
            LogUtil.e(mTag, "submitAppeal, retrofit error");
            callback.onFailed(ERROR_CODE_RETROFIT_ERROR, throwable.getMessage());
          }
        });
  }

  /**
   * Creates an appeal from an AppealSubmit; success carries only true because the server returns
   * no data.
   */
  public void submitAppeal(Context context, AppealSubmit appealSubmit, AppealResultCallback<Boolean> callback) {

    JSONObject jsonObject = new JSONObject();

    // A null submit fails with -10 before the user id is read or any request is built.
    if (appealSubmit == null) {
      LogUtil.d(mTag, "Empty submit info");
      callback.onFailed(ERROR_CODE_EMPTY_SUBMIT_INFO, "Empty submit info");
      return;
    }

    try {
      jsonObject.put("playwell_uid", PlayWellUserManager.getInstance().getPlayWellUId(context));
      // The keys mirror the @SerializedName keys of AppealSubmit, so the request has the same
      // shape as the AppealRecord objects parsed back later.
      jsonObject.put("offer_id", appealSubmit.mOfferId);
      jsonObject.put("offer_name", appealSubmit.mOfferName);
      // Android's JSONObject.put removes the key when the value is null, so a null string field is
      // left out of the body rather than sent as null.
      jsonObject.put("advertiser_title", appealSubmit.mAdvertiserTitle);
      jsonObject.put("advertiser_icon", appealSubmit.mAdvertiserIcon);
      jsonObject.put("advertiser_id", appealSubmit.mAdvertiserId);
      jsonObject.put("problem_desc",appealSubmit.mProblemDesc);

      JSONArray jsonArray = new JSONArray();
      // A null mImageList would throw here, and the catch would report it as onFailed(-1).
      for (String url : appealSubmit.mImageList){
        jsonArray.put(url);
      }
      // Unlike the feedback methods, the image key is always sent; a fresh AppealSubmit yields
      // "image":[].
      jsonObject.put("image", jsonArray);

    } catch (Exception | Error t) {
      t.printStackTrace();
      LogUtil.d(mTag, "Fix json unknown error");
      callback.onFailed(ERROR_CODE_EMPTY_UNKNOWN, "Unknown error");
      return;
    }

    LogUtil.d(mTag, "submit appeal json:  " + jsonObject.toString());

    RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
    AppealService appealService = ApiServiceRegistry.INSTANCE.getAppealService();
    if (appealService == null) {
      LogUtil.d(mTag, "The Appeal Service is null");
      callback.onFailed(ERROR_CODE_SERVICE_IS_NULL, "The Appeal Service is null");
      return;
    }

    Call<NoDataResponse> call = appealService.submitAppeal(requestBody);
    call.enqueue(
        new Callback<NoDataResponse>() {
          @Override
          public void onResponse(
              Call<NoDataResponse> call, Response<NoDataResponse> response) {
            NoDataResponse noDataResponse = response.body();

            if (noDataResponse != null) {
              LogUtil.d(mTag, "submitAppeal, noDataResponse is: " + noDataResponse);
              if (noDataResponse.isSuccess()) {
                // No payload comes back, so acceptance is reported as true.
                callback.onSuccess(true);
              } else {
                callback.onFailed(noDataResponse.getCode(), noDataResponse.getMessage());
              }
            } else {
              LogUtil.e(mTag, "submitAppeal, noDataResponse is null");
              callback.onFailed(response.code(), response.message());
            }
          }

          @Override
          public void onFailure(Call<NoDataResponse> call, Throwable throwable) {
            LogUtil.e(mTag, "submitAppeal, retrofit error");
            callback.onFailed(ERROR_CODE_RETROFIT_ERROR, throwable.getMessage());
          }
        });
  }

  /**
   * Pages feedback threads, with currentCount sent as the offset; e.g. after showing 10 items,
   * pass 10 and 10 to ask for the next ten.
   */
  public void queryFeedbackRecords(Context context, int currentCount, int queryCount, AppealResultCallback<FeedbackRecords> callback) {
    LogUtil.d(mTag, "queryFeedbackRecords");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("offset", currentCount);
      jsonObject.put("count", queryCount);
      jsonObject.put("playwell_uid", PlayWellUserManager.getInstance().getPlayWellUId(context));
    } catch (Exception | Error t) {
      t.printStackTrace();
      LogUtil.d(mTag, "Fix json unknown error");
      callback.onFailed(ERROR_CODE_EMPTY_UNKNOWN, "Unknown error");
      return;
    }

    LogUtil.d(mTag, "query feedback records json:  " + jsonObject.toString());

    RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
    AppealService appealService = ApiServiceRegistry.INSTANCE.getAppealService();
    if (appealService == null) {
      LogUtil.d(mTag, "The Appeal Service is null");
      callback.onFailed(ERROR_CODE_SERVICE_IS_NULL, "The Appeal Service is null");
      return;
    }

    Call<FeedbackRecordsResponse> call = appealService.fetchFeedbackRecords(requestBody);
    call.enqueue(new Callback<FeedbackRecordsResponse>() {
      @Override
      public void onResponse(Call<FeedbackRecordsResponse> call, Response<FeedbackRecordsResponse> response) {
        FeedbackRecordsResponse feedbackRecordsResponse = response.body();

        if (feedbackRecordsResponse != null) {
          LogUtil.d(mTag, "queryFeedbackRecords, response is: " + feedbackRecordsResponse);
          if (feedbackRecordsResponse.isSuccess()) {
            FeedbackRecords result = feedbackRecordsResponse.getData();
            callback.onSuccess(result);
          } else {
            callback.onFailed(feedbackRecordsResponse.getCode(), feedbackRecordsResponse.getMessage());
          }
        } else {
          LogUtil.e(mTag, "queryFeedbackRecords, noDataResponse is null");
          callback.onFailed(response.code(), response.message());
        }
      }

      @Override
      public void onFailure(Call<FeedbackRecordsResponse> call, Throwable throwable) {
        LogUtil.e(mTag, "queryFeedbackRecords, retrofit error");
        callback.onFailed(ERROR_CODE_RETROFIT_ERROR, throwable.getMessage());
      }
    });
  }

  /**
   * Fetches the messages of one feedback thread, using the same offset and count paging, with
   * feedback_id choosing the thread.
   */
  public void queryFeedbackSession(Context context, int feedbackId, int currentCount, int queryCount, AppealResultCallback<FeedbackSession> callback) {
    LogUtil.d(mTag, "queryFeedbackSession");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("offset", currentCount);
      jsonObject.put("count", queryCount);
      jsonObject.put("feedback_id", feedbackId);
      jsonObject.put("playwell_uid", PlayWellUserManager.getInstance().getPlayWellUId(context));
    } catch (Exception | Error t) {
      t.printStackTrace();
      LogUtil.d(mTag, "Fix json unknown error");
      callback.onFailed(ERROR_CODE_EMPTY_UNKNOWN, "Unknown error");
      return;
    }

    LogUtil.d(mTag, "query session json:  " + jsonObject.toString());

    RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
    AppealService appealService = ApiServiceRegistry.INSTANCE.getAppealService();
    if (appealService == null) {
      LogUtil.d(mTag, "The Appeal Service is null");
      callback.onFailed(ERROR_CODE_SERVICE_IS_NULL, "The Appeal Service is null");
      return;
    }

    Call<FeedbackSessionResponse> call = appealService.fetchFeedbackSession(requestBody);
    call.enqueue(new Callback<FeedbackSessionResponse>() {
      @Override
      public void onResponse(Call<FeedbackSessionResponse> call, Response<FeedbackSessionResponse> response) {
        FeedbackSessionResponse sessionResponse = response.body();

        if (sessionResponse != null) {
          LogUtil.d(mTag, "queryFeedbackSession, response is: " + sessionResponse);
          if (sessionResponse.isSuccess()) {
            FeedbackSession result = sessionResponse.getData();
            callback.onSuccess(result);
          } else {
            callback.onFailed(sessionResponse.getCode(), sessionResponse.getMessage());
          }
        } else {
          LogUtil.e(mTag, "queryFeedbackSession, noDataResponse is null");
          callback.onFailed(response.code(), response.message());
        }
      }

      @Override
      public void onFailure(Call<FeedbackSessionResponse> call, Throwable throwable) {
        LogUtil.e(mTag, "queryFeedbackSession, retrofit error");
        callback.onFailed(ERROR_CODE_RETROFIT_ERROR, throwable.getMessage());
      }
    });
  }

  /**
   * Uploads one local image as the multipart field "picture"; unlike the other requests, no user
   * id is sent.
   */
  public void uploadPicture(Context context, String imagePath, AppealResultCallback<PictureUpload> callback) {
    JSONObject jsonObject = new JSONObject();

    // A null or empty path fails synchronously with -13.
    if (TextUtils.isEmpty(imagePath)){
      LogUtil.d(mTag, "Empty upload picture file path");
      callback.onFailed(ERROR_CODE_UPLOAD_PICTURE_EMPTY_PATH, "Empty upload picture file path");
      return;
    }

    LogUtil.d(mTag, "Upload picture : " + imagePath);

    // The file is not checked here; if it is missing or unreadable, the error appears when OkHttp
    // writes the body, and it arrives through onFailure as -12.
    File file = new File(imagePath);
    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
    // Only the base name is sent as the filename, e.g. "/sdcard/a/b.jpg" is sent as "b.jpg".
    MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);

    // The upload goes through a separate UploadService, yet a null service still gets the same -11
    // code and message as the appeal service.
    UploadService uploadService = ApiServiceRegistry.INSTANCE.getUploadService();
    if (uploadService == null) {
      LogUtil.d(mTag, "The Appeal Service is null");
      callback.onFailed(ERROR_CODE_SERVICE_IS_NULL, "The Appeal Service is null");
      return;
    }

    Call<PictureUploadResponse> call = uploadService.uploadPicture(body);
    call.enqueue(
        new Callback<PictureUploadResponse>() {
          @Override
          public void onResponse(Call<PictureUploadResponse> call, Response<PictureUploadResponse> response) {
            PictureUploadResponse pictureUploadResponse = response.body();

            if (pictureUploadResponse != null) {
              if (pictureUploadResponse.isSuccess()) {
                // imagePath is captured by the anonymous callback only for logging.
                LogUtil.d(mTag, "Upload picture success: " + imagePath);
                callback.onSuccess(pictureUploadResponse.getData());
              } else {
                LogUtil.d(mTag, "Upload picture failed : " + imagePath + ",  code :  " + pictureUploadResponse.getCode() + ",  message :  " + pictureUploadResponse.getMessage());
                callback.onFailed(pictureUploadResponse.getCode(), pictureUploadResponse.getMessage());
              }
            } else {
              LogUtil.e(mTag, "Upload picture failed, pictureUploadResponse is null");
              callback.onFailed(response.code(), response.message());
            }
          }

          @Override
          public void onFailure(Call<PictureUploadResponse> call, Throwable throwable) {
            LogUtil.e(mTag, "Upload picture failed, retrofit error: " + throwable.getMessage());
            callback.onFailed(ERROR_CODE_RETROFIT_ERROR, throwable.getMessage());
          }
        });
  }

  /**
   * Opens a new feedback thread of the given type; extraInfo and the images are optional.
   */
  public void submitFeedback(Context context, int type, String extraInfo, String problemDesc, List<String> imageList, AppealResultCallback<Boolean> callback) {
    LogUtil.d(mTag, "Begin to submit feedback");
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("playwell_uid", PlayWellUserManager.getInstance().getPlayWellUId(context));
      jsonObject.put("type", type);
      // An empty extraInfo is left out entirely rather than sent as "".
      if (!TextUtils.isEmpty(extraInfo)) {
        jsonObject.put("extra_info", extraInfo);
      }
      jsonObject.put("problem_desc",problemDesc);
      // A null list and an empty list both leave out the image key.
      if (imageList != null && imageList.size() > 0) {
        JSONArray jsonArray = new JSONArray();
        for (String url: imageList) {
          jsonArray.put(url);
        }
        jsonObject.put("image", jsonArray);
      }
    } catch (Exception | Error t) {
      t.printStackTrace();
      LogUtil.d(mTag, "Fix json unknown error");
      callback.onFailed(ERROR_CODE_EMPTY_UNKNOWN, "Unknown error");
      return;
    }

    LogUtil.d(mTag, "submit feedback json:  " + jsonObject.toString());

    RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
    AppealService appealService = ApiServiceRegistry.INSTANCE.getAppealService();
    if (appealService == null) {
      LogUtil.d(mTag, "The Appeal Service is null");
      callback.onFailed(ERROR_CODE_SERVICE_IS_NULL, "The Appeal Service is null");
      return;
    }

    Call<NoDataResponse> call = appealService.submitFeedback(requestBody);
    call.enqueue(new Callback<NoDataResponse>() {
      @Override
      public void onResponse(Call<NoDataResponse> call, Response<NoDataResponse> response) {
        NoDataResponse noDataResponse = response.body();
        if (noDataResponse != null) {
          LogUtil.d(mTag, "submit feedback, noDataResponse is: " + noDataResponse);
          if (noDataResponse.isSuccess()) {
            callback.onSuccess(true);
          } else {
            callback.onFailed(noDataResponse.getCode(), noDataResponse.getMessage());
          }
        } else {
          LogUtil.e(mTag, "submit feedback, noDataResponse is null");
          callback.onFailed(response.code(), response.message());
        }
      }

      @Override
      public void onFailure(Call<NoDataResponse> call, Throwable t) {
        LogUtil.e(mTag, "submit feedback, retrofit error");
        callback.onFailed(ERROR_CODE_RETROFIT_ERROR, t.getMessage());
      }
    });
  }

  /**
   * Adds a message to the existing thread feedbackId; it follows the same image rule as
   * submitFeedback but sends no type or extra_info.
   */
  public void replyFeedback(Context context, int feedbackId, String problemDesc, List<String> imageList, AppealResultCallback<Boolean> callback) {
    LogUtil.d(mTag, "Begin to replay feedback");
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("playwell_uid", PlayWellUserManager.getInstance().getPlayWellUId(context));
      jsonObject.put("feedback_id", feedbackId);
      jsonObject.put("problem_desc",problemDesc);

      if (imageList != null && imageList.size() > 0) {
        JSONArray jsonArray = new JSONArray();
        for (String url: imageList) {
          jsonArray.put(url);
        }
        jsonObject.put("image", jsonArray);
      }
    } catch (Exception | Error t) {
      t.printStackTrace();
      LogUtil.d(mTag, "Fix json unknown error");
      callback.onFailed(ERROR_CODE_EMPTY_UNKNOWN, "Unknown error");
      return;
    }

    LogUtil.d(mTag, "replay feedback json:  " + jsonObject.toString());

    RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
    AppealService appealService = ApiServiceRegistry.INSTANCE.getAppealService();
    if (appealService == null) {
      LogUtil.d(mTag, "The Appeal Service is null");
      callback.onFailed(ERROR_CODE_SERVICE_IS_NULL, "The Appeal Service is null");
      return;
    }

    Call<NoDataResponse> call = appealService.replyFeedback(requestBody);
    call.enqueue(new Callback<NoDataResponse>() {
      @Override
      public void onResponse(Call<NoDataResponse> call, Response<NoDataResponse> response) {
        NoDataResponse noDataResponse = response.body();
        if (noDataResponse != null) {
          LogUtil.d(mTag, "replay feedback, noDataResponse is: " + noDataResponse);
          if (noDataResponse.isSuccess()) {
            callback.onSuccess(true);
          } else {
            callback.onFailed(noDataResponse.getCode(), noDataResponse.getMessage());
          }
        } else {
          LogUtil.e(mTag, "replay feedback, noDataResponse is null");
          callback.onFailed(response.code(), response.message());
        }
      }

      @Override
      public void onFailure(Call<NoDataResponse> call, Throwable t) {
        LogUtil.e(mTag, "replay feedback, retrofit error");
        callback.onFailed(ERROR_CODE_RETROFIT_ERROR, t.getMessage());
      }
    });
  }

  /**
   * Asks the server to finish the thread feedbackId; the body holds only the user id and the
   * feedback id.
   */
  public void closeFeedback(Context context, int feedbackId, AppealResultCallback<Boolean> callback) {
    LogUtil.d(mTag, "Begin to close feedback");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("playwell_uid", PlayWellUserManager.getInstance().getPlayWellUId(context));
      jsonObject.put("feedback_id", feedbackId);
    } catch (Exception | Error t) {
      t.printStackTrace();
      LogUtil.d(mTag, "Fix json unknown error");
      callback.onFailed(ERROR_CODE_EMPTY_UNKNOWN, "Unknown error");
      return;
    }

    LogUtil.d(mTag, "close feedback json:  " + jsonObject.toString());

    RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
    AppealService appealService = ApiServiceRegistry.INSTANCE.getAppealService();
    if (appealService == null) {
      LogUtil.d(mTag, "The Appeal Service is null");
      callback.onFailed(ERROR_CODE_SERVICE_IS_NULL, "The Appeal Service is null");
      return;
    }

    Call<NoDataResponse> call = appealService.closeFeedback(requestBody);
    call.enqueue(new Callback<NoDataResponse>() {
      @Override
      public void onResponse(Call<NoDataResponse> call, Response<NoDataResponse> response) {
        NoDataResponse noDataResponse = response.body();
        if (noDataResponse != null) {
          LogUtil.d(mTag, "close feedback, noDataResponse is: " + noDataResponse);
          if (noDataResponse.isSuccess()) {
            callback.onSuccess(true);
          } else {
            callback.onFailed(noDataResponse.getCode(), noDataResponse.getMessage());
          }
        } else {
          LogUtil.e(mTag, "close feedback, noDataResponse is null");
          callback.onFailed(response.code(), response.message());
        }
      }

      @Override
      public void onFailure(Call<NoDataResponse> call, Throwable t) {
        LogUtil.e(mTag, "close feedback, retrofit error");
        callback.onFailed(ERROR_CODE_RETROFIT_ERROR, t.getMessage());
      }
    });
  }
}
