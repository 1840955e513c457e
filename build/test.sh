#!/usr/bin/env bash
# Builds the app and runs all its tests on a clean clone (installs Debian's aapt when missing).
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/android-tools.sh
mvn -B -ntp test "$@"
