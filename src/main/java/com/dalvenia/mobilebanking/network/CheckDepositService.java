/*
 * Wraps the remote check-deposit endpoints on the shared services communicator. It covers reading
 * the deposit profile, starting a deposit with an amount and account, uploading front and back
 * JPEG images as multipart PUTs, and cancelling. Starting, uploading and cancelling all target
 * services/deposit/check, apart from the Mitek variant, which adds /misnap, and they differ only
 * by HTTP verb and body. Only cancelDeposit normalises failures, turning every error into an
 * INTERNAL NetworkCommunicatorException.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.CesRemoteDepositProfileResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesRemoteDepositResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.network.communicator.ProgressTrackingEntity;

import java.math.BigDecimal;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class CheckDepositService extends BaseService {

    public CesRemoteDepositProfileResponse getProfile() throws Exception {
        return this.getServicesCommunicator().executeHttpGet("services/deposit/profile", null, CesRemoteDepositProfileResponse.class);
    }

    public CesResponse cancelDeposit() throws Exception {
        try {
            return this.getServicesCommunicator().executeHttpDelete("services/deposit/check",
                                                                    null,
                                                                    CesResponse.class);
        } catch (NetworkCommunicatorException e) {
            // A communicator failure keeps its own status, path and method; only its type is
            // forced to INTERNAL, and the same object is rethrown.
            e.setType(NetworkCommunicatorExceptionType.INTERNAL);
            throw e;
        } catch (Exception e) {
            NetworkCommunicatorException ex = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
            // Any other failure is wrapped. Its message becomes the status code, and
            // getLocalizedMessage may return null. Path and method are filled in by hand because
            // the new exception carries none.
            ex.setStatusCode(e.getLocalizedMessage());
            ex.setOriginalException(e);
            ex.setPath("services/deposit/check");
            ex.setHttpMethod("DELETE");
            throw ex;
        }
    }

    public CesRemoteDepositResponse depositCheck(BigDecimal amount, String accountID) throws Exception {
        // Both deposit calls build the same two-field body; only the path differs.
        return this.getServicesCommunicator().executeHttpPost("services/deposit/check", new CesRemoteDepositRequest(amount, accountID), CesRemoteDepositResponse.class);
    }

    public CesRemoteDepositResponse depositMitekCheck(BigDecimal amount, String accountID) throws Exception {
        return this.getServicesCommunicator().executeHttpPost("services/deposit/check/misnap", new CesRemoteDepositRequest(amount, accountID), CesRemoteDepositResponse.class);
    }

    public CesResponse uploadFrontImage(byte[] checkImage) throws Exception {
        MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
        entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // The part is named file-data with filename front.jpg; the back upload differs in its
        // filename and in the flag passed to ProgressTrackingEntity.
        entityBuilder.addBinaryBody("file-data", checkImage, ContentType.create("image/jpeg"), "front" + ".jpg");
        // The built multipart entity is wrapped in a ProgressTrackingEntity; this side passes
        // true, and uploadBackImage passes false.
        ProgressTrackingEntity entity = new ProgressTrackingEntity(entityBuilder.build(), true);
        return this.getServicesCommunicator().executeHttpPutMultipart("services/deposit/check", entity, CesResponse.class);
    }

    public CesResponse uploadBackImage(byte[] checkImage) throws Exception {
        MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
        entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        entityBuilder.addBinaryBody("file-data", checkImage, ContentType.create("image/jpeg"), "back" + ".jpg");
        ProgressTrackingEntity entity = new ProgressTrackingEntity(entityBuilder.build(), false);
        return this.getServicesCommunicator().executeHttpPutMultipart("services/deposit/check", entity, CesResponse.class);
    }

    /**
     * Request body shared by depositCheck and depositMitekCheck. Its getters expose the only two
     * values it carries, enteredCheckAmount and accountId.
     */
    private static class CesRemoteDepositRequest {
        private BigDecimal enteredCheckAmount;
        private String accountId;

        public CesRemoteDepositRequest(BigDecimal enteredCheckAmount, String accountId) {
            this.enteredCheckAmount = enteredCheckAmount;
            this.accountId = accountId;
        }

        public BigDecimal getEnteredCheckAmount() {
            return enteredCheckAmount;
        }

        public String getAccountId() {
            return accountId;
        }
    }
}
