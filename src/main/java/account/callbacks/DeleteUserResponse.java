/*
 * Reply to the account deletion call, carrying only the shared status code and desc.
 */
package account.callbacks;

public class DeleteUserResponse extends BaseResponse {

}
