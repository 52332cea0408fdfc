package app.core;

import e.l0;

import h.b0.c_2;
import h.b0.e_2;
import h.b0.o;
import h.d_2;

/**
 * Form-encoded POST reporting that a remote configuration is missing, for the given package,
 * channel and device.
 */
public interface ReportConfigApi {
    @e_2
    @o("monitor/api/report_config_not_exists/")
    d_2<l0> reportConfigNotExists(
            @c_2("company_name") String companyName,
            @c_2("remote_config_url") String remoteConfigUrl,
            @c_2("package_name") String packageName,
            @c_2("channel_name") String channelName,
            @c_2("version_code") String versionCode,
            @c_2("device_id") String deviceId
    );
}
