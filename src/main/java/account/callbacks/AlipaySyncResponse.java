/*
 * Reply to the Alipay sync call, carrying only the shared status code and desc.
 */
package account.callbacks;

public class AlipaySyncResponse extends BaseResponse {


}
