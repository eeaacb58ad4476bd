/*
 * Declares suspend-style access to a saved position per directory id: insert one, fetch one, and
 * count. Each method takes a Continuation and returns Object, following Kotlin's convention for
 * suspend functions.
 */
package app.persistence.dao;

import app.model.JeaniePositionEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface JeaniePositionDao {

    Object insertJeaniePosition(JeaniePositionEntity jeanieLocationEntity, Continuation<? super Unit> continuation);


    Object getPosition(String directoryId, Continuation<? super JeaniePositionEntity> continuation);


    Object countPositions(String directoryId, Continuation<? super Integer> continuation);
}
