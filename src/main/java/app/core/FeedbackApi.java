package app.core;

import e.l0;

import h.b0.c_2;
import h.b0.e_2;
import h.b0.o;
import h.d_2;

/**
 * Form-encoded POST with the fields in the same order that sendFeedback passes them.
 */
public interface FeedbackApi {
    @e_2
    @o("feedback/api/report/")
    d_2<l0> report(
            @c_2("app_id") String appId,
            @c_2("app_version") String version,
            @c_2("report_text") String report,
            @c_2("user_contact") String contact,
            @c_2("device_id") String deviceId,
            @c_2("device_mode") String deviceMode,
            @c_2("sys_version") String sysVersion,
            @c_2("sys_platform") String sysPlatform,
            @c_2("sys_name") String sysName
    );
}
