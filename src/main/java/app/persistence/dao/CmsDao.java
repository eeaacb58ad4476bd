package app.persistence.dao;

import app.model.CmsETagEntity;
import app.model.CmsTextEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data Access Object for CMS texts and ETags.
 */
public interface CmsDao {

    /**
     * Fetches all CMS texts from the database.
     */
    Object getCmsTexts(Continuation<? super List<CmsTextEntity>> continuation);

    /**
     * Inserts a list of CMS texts into the database.
     */
    Object insertCmsTexts(ArrayList<CmsTextEntity> cmsTexts, Continuation<? super Unit> continuation);

    /**
     * Inserts the CMS ETag.
     */
    Object insertCmsETag(CmsETagEntity cmsTextETag, Continuation<? super Unit> continuation);

    /**
     * Fetches the stored CMS ETag.
     */
    Object getCmsETag(Continuation<? super CmsETagEntity> continuation);

    /**
     * Deletes the CMS ETag entry for the given key.
     */
    Object deleteCmsETagByKey(int key, Continuation<? super Unit> continuation);
}
