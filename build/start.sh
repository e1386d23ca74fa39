#!/usr/bin/env bash
# Starts the app as a new user would (README "Start the app"): first the backend stand-in (stubs/backend/server.py,
# at default_base_url), then the launcher under Robolectric (AppStartTest, picture in app/target/start-screen.png);
# the stand-in is stopped after. Extra arguments go to Maven (e.g. -o).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 stubs/backend/server.py &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null || true' EXIT
URL=$(python3 -c 'import runpy; print(runpy.run_path("stubs/backend/server.py")["BASE_URL"])')api/DeploymentConfigs
for i in $(seq 50); do
  kill -0 $BACKEND 2>/dev/null || { echo "the backend stand-in did not start" >&2; exit 1; }
  python3 -c 'import sys, urllib.request; urllib.request.urlopen(sys.argv[1], timeout=1)' "$URL" 2>/dev/null && break
  sleep 0.2
done
mvn -B test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false "$@"
