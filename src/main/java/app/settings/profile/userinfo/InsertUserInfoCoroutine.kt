package app.settings.profile.userinfo

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo

/**
 * Suspending wrapper, so callers run the repository's insert from a coroutine.
 */
suspend fun insertUserInfoCoroutine( viewModel: UserInfoViewModel, userInfo: UserInfo) {
        viewModel.repository.saveUserInfo(userInfo)
}
