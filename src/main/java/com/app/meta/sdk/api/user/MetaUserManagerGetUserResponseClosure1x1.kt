/*
 * Keeps the generic type Response<MetaUser> at runtime so Gson can deserialize into it.
 */
package com.app.meta.sdk.api.user

import com.app.meta.sdk.core.meta.webservice.response.Response
import com.google.gson.reflect.TypeToken

class MetaUserManagerGetUserResponseClosure1x1 : TypeToken<Response<MetaUser>>()
