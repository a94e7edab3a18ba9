/*
 * A Room entity with final fields and a constructor whose parameter names match the fields, so
 * Room reads rows by calling that constructor.
 */
package com.talsarex.skin_care.data.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.renvivel.perfectlib.SkinType;

import java.util.List;

/** One stored skin analysis: its date, concerns, skin type and the file names of its four images. */
@Entity(tableName = "SKIN_ANALYSIS_RESULT_ITEMS")
public final class SylaRexResultItemDto {
    /**
     * Nullable, so a new row passes null and Room assigns the generated key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Nullable
    public final Long id;
    public final long date;
    /**
     * Stored as one JSON text column through the database's SkinConcernsConverter.
     */
    @NonNull
    public final List<SkinConcernDto> skinConcerns;
    @NonNull
    public final SkinType skinType;
    /**
     * This and the next three columns hold file names only, not the image data.
     */
    @NonNull
    public final String overviewImageFileName;
    @NonNull
    public final String hydrationImageFileName;
    @NonNull
    public final String oilinessImageFileName;
    @NonNull
    public final String wrinklesImageFileName;

    /**
     * Room maps each column to the parameter of the same name, so renaming a field means renaming
     * its parameter too.
     */
    public SylaRexResultItemDto(@Nullable Long id, long date, @NonNull List<SkinConcernDto> skinConcerns,
            @NonNull SkinType skinType, @NonNull String overviewImageFileName, @NonNull String hydrationImageFileName,
            @NonNull String oilinessImageFileName, @NonNull String wrinklesImageFileName) {
        this.id = id;
        this.date = date;
        this.skinConcerns = skinConcerns;
        this.skinType = skinType;
        this.overviewImageFileName = overviewImageFileName;
        this.hydrationImageFileName = hydrationImageFileName;
        this.oilinessImageFileName = oilinessImageFileName;
        this.wrinklesImageFileName = wrinklesImageFileName;
    }
}
