/*
 * Extension that saves the given user info through the view model's repository.
 */
package app.activation

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo

internal suspend fun LoginActivationViewModel.insertUserInfo(info: UserInfo) {
    repository.saveUserInfo(info)
}
