SHELL = /bin/bash
FRAMEWORK = /usr/share/android-framework-res/framework-res.apk
PKG = src/main/java/com/IxreDex/StickmanAdventure
RES = $(shell find src/main/res -type f)

all: target/app.apk target/classes

target/res.zip: $(RES)
	mkdir -p target
	aapt2 compile --dir src/main/res -o $@

target/app.apk: target/res.zip src/main/AndroidManifest.xml
	aapt2 link -I $(FRAMEWORK) --manifest src/main/AndroidManifest.xml --java target/gen -o $@ target/res.zip

target/classes: $(PKG)/*.java
	javac -d $@ $^

ids = awk '/class/ { t = $$(NF - 1) } / int / { sub(/.* int /, ""); gsub(/[ ;]/, ""); print t "." $$0 }' $(1) | sort

field = $$(sed -n 's/.* $(1) = "\{0,1\}\([^";]*\).*/\1/p' $(PKG)/BuildConfig.java)

test: all
	diff <($(call ids,$(PKG)/R.java)) <($(call ids,target/gen/com/IxreDex/StickmanAdventure/R.java))
	aapt dump badging target/app.apk | grep -F "package: name='$(call field,APPLICATION_ID)' versionCode='$(call field,VERSION_CODE)' versionName='$(call field,VERSION_NAME)'"

clean:
	rm -rf target

.PHONY: all test clean
