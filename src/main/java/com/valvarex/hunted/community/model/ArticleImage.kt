/*
 * Models an article's image as Gson reads it: a name plus a set of size variants keyed FULL,
 * MEDIUM and LARGE, each an ImageProperties with height, type, url and width. Every level
 * implements Parcelable by hand, and each parent writes a 0 or 1 flag before each nullable child,
 * so the child's creator is called only when data follows. A size variant puts only a single int
 * marker into a parcel. Its creator reads that int back and returns an instance built by the
 * no-argument constructor, whose properties keep their declared defaults.
 */
package com.valvarex.hunted.community.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The secondary constructor reads the name, then a presence flag, then the nested ImageTypes data,
 * mirroring writeToParcel step for step.
 */
data class ArticleImage(
    @SerializedName("name")
    private val nameOfImage: String?,
    @SerializedName("sizes")
    val listOfImagesTypes: ImageTypes?
) : Parcelable, Serializable {
    /**
     * A 0 flag leaves listOfImagesTypes null; any other value lets ImageTypes.CREATOR consume the
     * nested data that follows.
     */
    @Suppress("unused")
    public constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ImageTypes.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nameOfImage)

        if (listOfImagesTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            listOfImagesTypes.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The properties are vals with defaults and no constructor parameters, so their values arrive
     * only through reflection-based Gson parsing or Java deserialization. The class is open so
     * FULL, MEDIUM and LARGE share these properties and override writeToParcel.
     */
    open class ImageProperties : Serializable, Parcelable {
        @SerializedName("height")
        private val height: Int = 0

        @SerializedName("type")
        private val name: String? = null

        @SerializedName("url")
        val url: String? = null

        @SerializedName("width")
        private val width: Int = 0

        /**
         * Writes one int marker and nothing else. Every creator for this type and its subclasses
         * reads exactly one int, so a parent reading afterwards stays aligned with the stream.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ImageProperties> {
                override fun createFromParcel(parcel: Parcel): ImageProperties {
                    // The marker is read and discarded only to move the parcel position past it.
                    parcel.readInt()
                    return ImageProperties()
                }

                override fun newArray(size: Int): Array<ImageProperties?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Each variant is stored as a presence int followed, when present, by that variant's own
     * single marker. A fully populated ImageTypes therefore takes six ints (1,1 for FULL, 1,1 for
     * MEDIUM, 1,1 for LARGE), and with MEDIUM null it takes five: 1,1,0,1,1.
     */
    data class ImageTypes(
        @SerializedName("FULL")
        val full: FULL?,
        @SerializedName("MEDIUM")
        private val medium: MEDIUM?,
        @SerializedName("LARGE")
        private val large: LARGE?
    ) : Parcelable, Serializable {
        /**
         * Reads FULL, MEDIUM and LARGE in the order writeToParcel wrote them. The LARGE check is
         * written the other way round but means the same: nonzero means present.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else FULL.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MEDIUM.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) LARGE.CREATOR.createFromParcel(parcel) else null
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            if (full == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                full.writeToParcel(out, flags)
            }

            if (medium == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                medium.writeToParcel(out, flags)
            }

            if (large == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                large.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ImageTypes> {
                override fun createFromParcel(parcel: Parcel): ImageTypes {
                    return ImageTypes(parcel)
                }

                override fun newArray(size: Int): Array<ImageTypes?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Gives the LARGE size its own Parcelable.Creator, so ImageTypes rebuilds it as a LARGE rather
     * than a plain ImageProperties. FULL and MEDIUM below follow the same pattern.
     */
    class LARGE : ImageProperties {
        constructor() : super()

        @Suppress("unused")
        public constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LARGE> {
                override fun createFromParcel(parcel: Parcel): LARGE {
                    return LARGE(parcel)
                }

                override fun newArray(size: Int): Array<LARGE?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same marker-only parcel form as LARGE, used for the FULL slot of ImageTypes.
     */
    class FULL : ImageProperties {
        constructor() : super()

        @Suppress("unused")
        public constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FULL> {
                override fun createFromParcel(parcel: Parcel): FULL {
                    return FULL(parcel)
                }

                override fun newArray(size: Int): Array<FULL?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same marker-only parcel form as LARGE, used for the MEDIUM slot of ImageTypes.
     */
    class MEDIUM : ImageProperties {
        constructor() : super()

        @Suppress("unused")
        public constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MEDIUM> {
                override fun createFromParcel(parcel: Parcel): MEDIUM {
                    return MEDIUM(parcel)
                }

                override fun newArray(size: Int): Array<MEDIUM?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Article calls this creator after reading a nonzero presence flag for its articleImage.
     */
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleImage> {
            override fun createFromParcel(parcel: Parcel): ArticleImage {
                return ArticleImage(parcel)
            }

            override fun newArray(size: Int): Array<ArticleImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
