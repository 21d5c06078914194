/*
 * Carries the DeleteUserHelper that deleteUserAction uses to clear data.
 */
package app.di3

import app.user.DeleteUserHelper

class DeleteUserModule(
    val deleteUserHelper: DeleteUserHelper
)
