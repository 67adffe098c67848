/*
 * Holds a tracking id and can be read from JSON or passed through a Parcel.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Tracking(val id: String) : Parcelable
