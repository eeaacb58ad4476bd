/*
 * Hands out shared support objects: the content repository, its content storage, the
 * authentication object and the IO dispatcher, each kept in a volatile field that can be preset or
 * cleared. Every provide function locks on this object and returns the field when it is set. The
 * repository is built once and stored, while storage, authentication and dispatcher are built or
 * resolved again on each call while their field stays null. destroy nulls all four fields, so
 * later calls build again.
 */
package com.brarario.feature.pointofentry.support

import android.app.Application
import android.content.Context
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.feature.pointofentry.support.data.ContentStorage
import com.brarario.feature.pointofentry.support.data.SupportContentRepository
import com.brarario.feature.pointofentry.support.data.impl.DefaultSupportContentRepository
import com.brarario.feature.pointofentry.support.data.impl.FileSystemContentStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Simple service locator for the pointofentry module.
 */
internal object SupportServiceLocator {

	@Volatile var supportContentRepository: SupportContentRepository? = null

	@Volatile var authenticationViewModel: Authentication? = null

	@Volatile var ioDispatcher: CoroutineDispatcher? = null

	@Volatile var contentStorage: ContentStorage? = null

	fun provideAuthenticationViewModel(application: Application): Authentication =
		synchronized(this) {
			// The application must be an AuthApplication, or this cast throws ClassCastException.
			authenticationViewModel ?: (application as AuthApplication).resolveAuthentication()
		}

	private fun createSupportContentRepository(context: Context): DefaultSupportContentRepository =
		DefaultSupportContentRepository(
			contentStorage = provideContentStorage(context),
			ioDispatcher = Dispatchers.IO,
		)
	.also { supportContentRepository = it }

	fun provideSupportContentRepository(context: Context): SupportContentRepository =
		synchronized(this) {
			// Building the repository calls provideContentStorage, which takes the same lock
			// again; synchronized locks are reentrant, so this does not block.
			supportContentRepository ?: createSupportContentRepository(context)
		}

	private fun createContentStorage(context: Context): ContentStorage = FileSystemContentStorage(context = context)

	fun provideContentStorage(context: Context): ContentStorage =
		synchronized(this) {
			contentStorage ?: createContentStorage(context)
		}

	fun provideIODispatcher(): CoroutineDispatcher =
		synchronized(this) {
			ioDispatcher ?: Dispatchers.IO
		}

	/**
	 * Clears all cached instances
	 */
	fun destroy() {
		supportContentRepository = null
		authenticationViewModel = null
		ioDispatcher = null
		contentStorage = null
	}
}
