#!/usr/bin/env bash
# Makes the server stand-in's self-signed certificate (one SAN entry per host in hosts) and a
# truststore holding it for the test JVM. Generated into the folder given, never committed.
set -euo pipefail
dir=$1; here=$(cd "$(dirname "$0")" && pwd)
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
san=$(awk '/^[0-9]/ {printf "%sDNS:%s", (n++ ? "," : ""), $2}' "$here/hosts")
openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=stub-server" \
  -addext "subjectAltName=$san" -keyout "$dir/key.pem" -out "$dir/cert.pem" 2>/dev/null
keytool -importcert -noprompt -alias stub-server -file "$dir/cert.pem" \
  -keystore "$dir/truststore.p12" -storetype PKCS12 -storepass stubserver >/dev/null 2>&1
