#!/usr/bin/env bash
# Makes the server stand-in's self-signed certificate (one SAN entry per host in hosts), a
# truststore holding it, and the test JVM's hosts file pointing the hosts at the given loopback
# address. Generated into the folder given, never committed.
set -euo pipefail
dir=$1 ip=$2; here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$dir"
sed "s/^127\.0\.0\.1 /$ip /" "$here/hosts" > "$dir/hosts"
[ -f "$dir/truststore.p12" ] && exit 0
san=$(awk '/^[0-9]/ {printf "%sDNS:%s", (n++ ? "," : ""), $2}' "$here/hosts")
openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=stub-server" \
  -addext "subjectAltName=$san" -keyout "$dir/key.pem" -out "$dir/cert.pem" 2>/dev/null
keytool -importcert -noprompt -alias stub-server -file "$dir/cert.pem" \
  -keystore "$dir/truststore.p12" -storetype PKCS12 -storepass stubserver >/dev/null 2>&1
