#!/usr/bin/env bash
# Maven puts no AAR on a class path: fetches the AARs the pom lists and unzips each one into
# target/aar/<artifactId>/, whose classes.jar the pom names and whose res/ aapt.sh links.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B dependency:copy@aars
for aar in target/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  if [ ! -f "target/aar/$name/classes.jar" ]; then
    rm -rf "target/aar/$name" && mkdir -p "target/aar/$name"
    unzip -q -o "$aar" -d "target/aar/$name"
  fi
done
