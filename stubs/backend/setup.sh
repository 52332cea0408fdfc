#!/usr/bin/env bash
# Run by Maven before the tests: the setting that points the app's hosts at the stand-in backend
# (BackendServer). Writes under target/backend/: `hosts`, every host the code calls on 127.0.0.1,
# which the test JVM reads through -Djdk.net.hosts.file; the server's key pair with a certificate
# naming each host (server.p12); and a trust store holding that certificate (truststore.p12), which
# the test JVM trusts through -Djavax.net.ssl.trustStore. See surefire's argLine in pom.xml.
set -euo pipefail
hosts="account.example account.service.example account.userservice.example account.sync-backup.example
  login.example api.example api.billing.example backend.example config.example feedback.example
  cdn.example resources.example resource-bucket.example oss.example"
d=target/backend; mkdir -p $d
line="127.0.0.1 localhost $(echo $hosts)"
[ -f $d/truststore.p12 ] && [ "$(cat $d/hosts 2>/dev/null)" = "$line" ] && exit 0
rm -f $d/server.p12 $d/truststore.p12
san=$(printf 'dns:%s,' $hosts)
keytool -genkeypair -keystore $d/server.p12 -storepass changeit -alias backend -keyalg RSA -keysize 2048 \
  -validity 3650 -dname CN=backend.example -ext "SAN=${san%,}" 2>/dev/null
keytool -exportcert -keystore $d/server.p12 -storepass changeit -alias backend -file $d/server.cer 2>/dev/null
keytool -importcert -noprompt -keystore $d/truststore.p12 -storepass changeit -alias backend -file $d/server.cer 2>/dev/null
echo "$line" > $d/hosts
